/*
 * Keeps one PerformanceMonitorConfig, made when the class loads, so every caller of getInstance
 * gets the same PerformanceMonitorFactory object.
 */
package com.dalmeto.base.performance;

import com.dalmeto.base.performance.internal.PerformanceMonitorFactoryImpl;

/**
 * Holds the one PerformanceMonitorFactory the monitored layers ask for their monitors.
 */
public class PerformanceMonitorConfig {

    private static final PerformanceMonitorConfig instance = new PerformanceMonitorConfig();

    /**
     * Starts as a PerformanceMonitorFactoryImpl; no code here replaces it.
     */
    private PerformanceMonitorFactory performanceMonitorFactory = new PerformanceMonitorFactoryImpl();

    /**
     * Private, so other classes cannot make a second config.
     */
    private PerformanceMonitorConfig() {
    }

    public static PerformanceMonitorConfig getInstance() {
        return instance;
    }

    public PerformanceMonitorFactory getPerformanceMonitorFactory() {
        return performanceMonitorFactory;
    }
}
