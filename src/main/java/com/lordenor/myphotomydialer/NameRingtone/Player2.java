package com.lordenor.myphotomydialer.NameRingtone;

public class Player2 extends Player {
}
