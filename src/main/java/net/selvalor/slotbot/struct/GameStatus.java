/*
 * Names the three states a slot bot game can be in.
 */
package net.selvalor.slotbot.struct;

public enum GameStatus {
    SPINNING, FINISHING, WAITING;
    }
