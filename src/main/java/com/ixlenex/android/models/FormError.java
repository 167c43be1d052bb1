/*
 * Describes one validation error: the form field, an error key, a default message and its
 * parameters.
 */
package com.ixlenex.android.models;

import java.util.List;

import lombok.Data;

@Data
public class FormError {

    private String formField;

    private String errorKey;

    private String defaultErrorMessage;

    private List<String> parameters;
}
