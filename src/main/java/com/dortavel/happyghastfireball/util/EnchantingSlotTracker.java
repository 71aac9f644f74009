/*
 * Holds one static, unsynchronized slot counter shared by the enchanting-table mixins.
 */
package com.dortavel.happyghastfireball.util;

public class EnchantingSlotTracker {
    public static int currentSlot = 0;
}
