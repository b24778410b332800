package com.dalbedor.database;

// 空的占位类
public class DatabaseMarker
{

}
