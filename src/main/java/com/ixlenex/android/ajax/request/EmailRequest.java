/*
 * Request body holding one email address, with Lombok-generated accessors and equality.
 */
package com.ixlenex.android.ajax.request;

import lombok.Data;

@Data
public class EmailRequest {
  private String email;

  public boolean canEqual(Object o) {
    return o instanceof EmailRequest;
  }
}
