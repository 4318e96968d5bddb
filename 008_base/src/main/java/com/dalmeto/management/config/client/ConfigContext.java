package com.dalmeto.management.config.client;

import java.util.Properties;

/**
 * A view of the configuration items as they stood when the context was created, so the items
 * read through one context agree with each other.
 */
public class ConfigContext {

    private Properties items;

    ConfigContext(Properties items) {
        this.items = (Properties) items.clone();
    }

    Properties getItems() {
        return items;
    }
}
