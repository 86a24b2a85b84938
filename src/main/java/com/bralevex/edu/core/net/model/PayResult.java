/*
 * Copies the three entries of a payment result map into fields; a missing key leaves its field
 * null. toString joins all three, memo included, although memo has no getter.
 */
package com.bralevex.edu.core.net.model;

import java.util.Map;

/**
 * The result map Alipay's payV2 returns: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
