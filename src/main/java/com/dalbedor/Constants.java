/*
 * Groups fixed network settings under a holder that cannot be instantiated: equal connect and read
 * timeouts of 15000 and a read buffer size of 1024.
 */
package com.dalbedor;

/**
 * 常量
 * 
 */
public final class Constants
{
    private Constants()
    {

    }

    /**
     * 网络访问模块
     * 
     */
    public static class Net
    {
        /**
         * 连接超时时间
         */
        public static final int NTE_CONNECT_TIMEOUT = 15000;

        /**
         * 读取超时时间
         */
        public static final int NTE_READ_TIMEOUT = 15000;

        /**
         * 网络读取缓冲区大小
         */
        public static final int NTE_READ_BUFFER_SIZE = 1024;
    }

}
