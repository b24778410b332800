/*
 * Field annotation, kept at runtime so reflection can read it, that marks a data table column's
 * role; leaving out the value gives NORMAL.
 */
package com.dalbedor.database.help;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据表属性类型注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamsType
{
    public enum Type
    {
        KEY,            //主键
        NORMAL,         //常规
        NO_USE,         //不使用,不包含建立表数组中
        FOREIGN_KEY,    //外键
    }
    Type value() default Type.NORMAL;   //默认为常规数据
}
