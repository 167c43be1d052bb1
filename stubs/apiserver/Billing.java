/*
 * Billing: a plain stand-in for the payment processor behind credit card, saved card, PayPal,
 * bitcoin and Google Wallet purchases (part of ApiServer, see ApiServer.java). It takes no money
 * and answers unpaid, so the server declines a paid purchase. Only test code may call setPaid.
 */
package apiserver;

import java.math.BigDecimal;

public final class Billing {
    private static volatile boolean paid = false;

    private Billing() {
    }

    /** For tests only: makes every later charge succeed (true) or be declined (false). */
    public static void setPaid(boolean value) {
        paid = value;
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
