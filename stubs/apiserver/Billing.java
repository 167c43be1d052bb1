/*
 * Billing: a plain stand-in for the payment processor behind credit card, saved card, PayPal,
 * bitcoin and Google Wallet purchases (part of ApiServer, see ApiServer.java). It takes no money
 * and answers unpaid, so the server declines a paid purchase. It has no way to become paid: only a
 * test sets its state, from the test's own code.
 */
package apiserver;

import java.math.BigDecimal;

public final class Billing {
    private static volatile boolean paid = false;

    private Billing() {
    }

    /** Asks for the amount in USD; true when it was paid. */
    static boolean charge(String method, BigDecimal amount, String reference) {
        System.out.println("[billing] " + method + " " + amount + " USD for " + reference + (paid ? ": paid" : ": declined"));
        return paid;
    }

    /** Gives a paid amount back. */
    static void refund(String method, BigDecimal amount, String reference) {
        System.out.println("[billing] refund " + method + " " + amount + " USD for " + reference);
    }
}
