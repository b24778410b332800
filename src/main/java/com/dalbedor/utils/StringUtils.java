/*
 * Tests whether a character sequence is null or has length zero; whitespace-only text counts as
 * non-empty.
 */
package com.dalbedor.utils;

/**
 * 字符串工具
 * 
 */
public final class StringUtils
{
    private StringUtils()
    {

    }

    /**
     * 是否为null或空串
     */
    public static boolean isEmpty(CharSequence str)
    {
        return str == null || str.length() == 0;
    }
}
