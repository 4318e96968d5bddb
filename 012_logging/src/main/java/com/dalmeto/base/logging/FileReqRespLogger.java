package com.dalmeto.base.logging;

import java.io.Serializable;

/**
 * Writes each request and response to its logger, whose file handler (ReqRespFileHandler) is set
 * in LoggingConfigReader's configuration.
 */
public class FileReqRespLogger implements ReqRespLogger {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(FileReqRespLogger.class);

    public void logRequest(Serializable request) {
        logger.info("Request:\n" + request + "\n");
    }

    public void logResponse(Serializable response) {
        logger.info("Response:\n" + response + "\n");
    }
}
