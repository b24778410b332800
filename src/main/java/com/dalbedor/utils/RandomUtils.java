/*
 * Builds random strings of a requested length, drawing each character independently and with
 * repetition from either digits plus ASCII letters or letters alone.
 */
package com.dalbedor.utils;

import java.util.Random;

/**
 * 随机字符串工具
 * 
 */
public final class RandomUtils
{
    private static final String NUMBERS = "0123456789";

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final Random RANDOM = new Random();

    private RandomUtils()
    {

    }

    /**
     * 由数字和字母组成的随机字符串
     */
    public static String getRandomNumbersAndLetters(int length)
    {
        return getRandom(NUMBERS + LETTERS, length);
    }

    /**
     * 由字母组成的随机字符串
     */
    public static String getRandomLetters(int length)
    {
        return getRandom(LETTERS, length);
    }

    private static String getRandom(String source, int length)
    {
        // A length of 0 yields an empty string; a negative length fails here, because
        // StringBuilder rejects a negative capacity.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++)
        {
            // nextInt(source.length()) gives an index from 0 to length minus 1, so with the
            // 62-character digits-plus-letters alphabet each draw picks one of indices 0 to 61.
            builder.append(source.charAt(RANDOM.nextInt(source.length())));
        }
        return builder.toString();
    }
}
