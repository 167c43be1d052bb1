/*
 * Generic envelope for server replies: a status, a numeric error code, an optional message, URL
 * and form-error list, plus a details payload whose type each subclass fixes through T. Lombok's
 * @Data supplies the accessors, equals, hashCode and toString, and Serializable lets instances
 * travel as serialized objects. getError turns the raw status and errorCode pair into an ErrorType
 * constant, and isBalanceCheckingError then tells whether that constant is one of the six
 * balance-checking failures. Status also offers a lookup from its integer code.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.FormError;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@Data
public abstract class GyftResponse<T> implements Serializable {

    private Status status;
    private int errorCode;
    protected T details;
    private String errorMessage;
    private String url;

    private List<FormError> formErrors;

    /**
     * Scans every ErrorType and returns the first whose code and status both match, so one code
     * under different statuses stays distinct: 402 with USER_ERROR gives
     * INVALID_GOOGLE_TOKEN_USER, while 402 with API_ERROR gives INVALID_GOOGLE_TOKEN_API. Pairs
     * with no match, such as status OK with code 0, fall back to UNKNOWN.
     */
    public ErrorType getError() {
        for (ErrorType attemptedError : ErrorType.values()) {
            if (attemptedError.getCode() == errorCode && attemptedError.getType() == status) {
                return attemptedError;
            }
        }

        return ErrorType.UNKNOWN;
    }

    /**
     * Compares only codes, not statuses; among the constants declared below, only the six
     * balance-checking ones carry codes 75 to 80, so only they return true.
     */
    public static boolean isBalanceCheckingError(ErrorType errorType) {
        return errorType.getCode() == ErrorType.BALANCE_CHECKING_INVALID_CARD_DETAILS.getCode()
                || errorType.getCode() == ErrorType.BALANCE_CHECKING_INVALID_BARCODE.getCode()
                || errorType.getCode() == ErrorType.BALANCE_CHECKING_INVALID_PIN.getCode()
                || errorType.getCode() == ErrorType.BALANCE_CHECKING_PIN_REQUIRED.getCode()
                || errorType.getCode() == ErrorType.BALANCE_CHECKING_CARD_NOT_FOUND.getCode()
                || errorType.getCode() == ErrorType.BALANCE_CHECKING_CARD_NUMBER_NOT_SUPPORTED.getCode();
    }

    @AllArgsConstructor
    @Getter
    public enum Status {
        OK(0),
        API_ERROR(1),
        USER_ERROR(2),
        SERVER_ERROR(3),

        UNKNOWN(-23);

        private final int code;

        /**
         * Maps an integer back to its constant, for example 2 gives USER_ERROR; any code not
         * listed, such as 7, gives UNKNOWN.
         */
        public static Status getStatusForCode(int code) {
            for (Status status : values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Each constant pairs a code with the Status it arrives under; a code alone is not unique, as
     * -1 and 402 each appear under two statuses.
     */
    @AllArgsConstructor
    @Getter
    public enum ErrorType {
        // api
        VERSION_OUT_OF_DATE(-34, Status.API_ERROR),
        INVALID_JSON(-2, Status.API_ERROR),
        NOT_FOUND(-1, Status.API_ERROR),

        // user
        FORM_ERRORS(-1, Status.USER_ERROR),

        UNAUTHORIZED(1, Status.API_ERROR),
        USER_BLOCKED(2, Status.API_ERROR),

        INVALID_FACEBOOK_TOKEN(45, Status.USER_ERROR),

        LOGIN_ERROR(46, Status.USER_ERROR),

        BALANCE_CHECKING_INVALID_CARD_DETAILS(75, Status.USER_ERROR),
        BALANCE_CHECKING_INVALID_BARCODE(76, Status.USER_ERROR),
        BALANCE_CHECKING_INVALID_PIN(77, Status.USER_ERROR),
        BALANCE_CHECKING_PIN_REQUIRED(78, Status.USER_ERROR),
        BALANCE_CHECKING_CARD_NOT_FOUND(79, Status.USER_ERROR),
        BALANCE_CHECKING_CARD_NUMBER_NOT_SUPPORTED(80, Status.USER_ERROR),

        INVALID_MERCHANT_ID(304, Status.API_ERROR),
        UPLOADING_LIMIT_REACHED(400, Status.USER_ERROR),
        INVALID_GOOGLE_TOKEN_USER(402, Status.USER_ERROR),
        INVALID_GOOGLE_TOKEN_API(402, Status.API_ERROR),
        // order
        INVALID_ORDER(500, Status.USER_ERROR),
        ALREADY_PAID_ORDER(501, Status.USER_ERROR),
        ORDER_BEING_PROCESSED(502, Status.USER_ERROR),
        ORDER_REFUNDED(503, Status.USER_ERROR),
        PAYMENT_UNDER_REVIEW(504, Status.USER_ERROR),

        // account
        ACCOUNT_BLOCKED(601, Status.USER_ERROR),
        SESSION_EXPIRED(608, Status.USER_ERROR),
        EMAIL_NOT_VERIFIED(603, Status.USER_ERROR),
        FORCED_PASSWORD_RESET(604, Status.USER_ERROR),

        SENDER_BLOCKED(640, Status.USER_ERROR),

        // card
        USER_ERROR_CODE_CARD_NOT_FOUND(821, Status.USER_ERROR),
        CARD_NOT_ACTIVE(822, Status.USER_ERROR),
        CARD_ALREADY_ACTIVE(824, Status.USER_ERROR),
        CARD_INSUFFICIENT_FUNDS(823, Status.USER_ERROR),

        // point of sale
        POS_PROVIDER_UNAVAILABLE(901, Status.USER_ERROR),
        NOT_AUTHORIZED(902, Status.USER_ERROR),

        DECLINED_ORDER_FAILED_VERIFY(1000, Status.USER_ERROR),
        ACCOUNT_BANNED(1001, Status.USER_ERROR),
        SEND_TO_JUMIONETVERIFY(1002, Status.USER_ERROR),
        JUMIONETVERIFY_VERIFICATION_FAILED(1003, Status.USER_ERROR),

        /**
         * Fallback returned by getError; its null type matches only a response whose status is
         * itself null and whose code is 0.
         */
        UNKNOWN(0,null);

        private final int code;
        private final Status type;
    }
}
