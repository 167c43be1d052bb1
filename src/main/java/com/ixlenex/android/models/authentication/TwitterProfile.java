/*
 * Carries a Twitter account's id, name and verified flag, and splits the name on spaces into first
 * and last parts.
 */
package com.ixlenex.android.models.authentication;

import com.ixlenex.android.util.core.Splitter;

import java.util.Iterator;

import lombok.Data;

@Data
public class TwitterProfile {
  private Long id;
  private String name;
  private boolean verified;

  public String getFirstname() {
    Iterator<String> nameSplitter = Splitter.on(' ').split(this.name).iterator();
    if (nameSplitter.hasNext()) {
      return nameSplitter.next();
    }
    return null;
  }

  public String getLastname() {
    // Only the first two pieces are looked at, so "Ana Maria Lee" gives "Maria" and a one-word
    // name gives null.
    Iterator<String> nameSplitter = Splitter.on(' ').split(this.name).iterator();
    if (nameSplitter.hasNext()) {
      if (nameSplitter.next() != null && nameSplitter.hasNext()) {
        return nameSplitter.next();
      }
    }
    return null;
  }
}
