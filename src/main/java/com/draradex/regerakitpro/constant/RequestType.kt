/*
 * Two links, which QuatelorProManager maps to and from CommunicationType.
 */
package com.draradex.regerakitpro.constant

/**
 * How a pro kit reaches the collector.
 */
enum class RequestType {
    WIFI, BLUETOOTH
}
