/*
 * Holds the list of FormError entries for a form, with Lombok accessors.
 */
package com.ixlenex.android.models;

import java.util.List;

import lombok.Data;

@Data
public class FormErrors {

    private List<FormError> formErrors;
}
