package com.renneto.exception;

//不够校验的数据
public class ConfigServerVerfyNoEnoughDataException extends Exception {
}
