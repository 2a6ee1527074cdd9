package com.evrovan.qmethod.pandoraex.config;

/**
 * An event handed to an EventListener.
 */
public class EventInfo {
}
