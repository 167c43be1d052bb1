package app.signin.internal;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Scope;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import annotation.KeepAnnotation;
import api.Api;
import api.ClientHelper;
import nullness.Nullable2;
import signin.AuthMode;
import util.PublicApi;

/** An account, scopes and related settings for a client. */
@KeepAnnotation
@PublicApi
public final class ClientSettings {

  /** Builder for {@link ClientSettings}. */
  @KeepAnnotation
  public static final class ClientSettingsBuilder {
    @Nullable2 public Account account;

    public String packageName;

    /**
     * Created lazily by addScopes, so it stays null if no scopes are added. The constructor then
     * turns null into an empty set.
     */
    public ArraySet scopes;

    public AuthMode signInOptions = AuthMode.DEFAULT;

    public String className;

    @NonNull
    @CanIgnoreReturnValue
    public final ClientSettingsBuilder addScopes(@NonNull Collection scopes) {
      // Scopes accumulate across calls, and the ArraySet collapses duplicates.
      if (this.scopes == null) {
        this.scopes = new ArraySet();
      }
      this.scopes.addAll(scopes);
      return this;
    }

    /** Builds the {@link ClientSettings} object. */
    @KeepAnnotation
    @NonNull
    public ClientSettings build() {
      // The builder has no setter for an options map, popup gravity or popup view, so these are
      // always null, 0 and null here.
      return new ClientSettings(
          this.account,
          this.scopes,
          /* optionsMap= */ null,
          /* popupGravity= */ 0,
          /* popupBoundView= */ null,
          this.packageName,
          this.className,
          this.signInOptions,
          /* force_save_dialog= */ false);
    }

    @KeepAnnotation
    @CanIgnoreReturnValue
    @NonNull
    public ClientSettingsBuilder setRealClientPackageName(@NonNull String packageName) {
      this.packageName = packageName;
      return this;
    }

    @NonNull
    @CanIgnoreReturnValue
    public final ClientSettingsBuilder setAccount(@Nullable2 Account account) {
      this.account = account;
      return this;
    }

    @NonNull
    @CanIgnoreReturnValue
    public final ClientSettingsBuilder setRealClientClassName(@NonNull String className) {
      this.className = className;
      return this;
    }
  }

  @Nullable2 public final Account account;

  /**
   * Read-only view of the set passed in, not a copy, so later changes to that set show through.
   */
  public final Set scopes;
  /**
   * Snapshot of scopes plus the scopes of every options-map entry, taken once in the constructor.
   * Later changes are not reflected.
   */
  public final Set allScopes;
  /**
   * Stored as passed, without wrapping. A null map becomes an empty map.
   */
  public final Map optionsMap;
  @Nullable2 public final View view;
  public final int popupGravity;
  public final String realClientPackageName;
  public final String realClientClassName;
  public final AuthMode signInOptions;

  /**
   * Null until setSessionId is called. This is the only non-final field.
   */
  public Integer sessionId;

  @KeepAnnotation
  public ClientSettings(
      @NonNull Account account,
      @NonNull Set<Scope> scopes,
      @NonNull Map<Api<?>, OptionsData> optionsMap,
      int popupGravity,
      @Nullable2 View popupBoundView,
      @NonNull String realClientPackageName,
      @NonNull String realClientClassName,
      @Nullable2 AuthMode signInOptions) {

    this(
        account,
        scopes,
        optionsMap,
        popupGravity,
        popupBoundView,
        realClientPackageName,
        realClientClassName,
        signInOptions,
        /* force_save_dialog= */ false);
  }

  public ClientSettings(
      @Nullable2 Account account,
      @NonNull Set scopes,
      @NonNull Map optionsMap,
      int popupGravity,
      @Nullable2 View popupBoundView,
      @NonNull String realClientPackageName,
      @NonNull String realClientClassName,
      @Nullable2 AuthMode signInOptions,
      boolean force_save_dialog) {
    this.account = account;
    // A null scopes set becomes an empty set.
    this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
    this.optionsMap = optionsMap == null ? Collections.emptyMap() : optionsMap;
    this.view = popupBoundView;
    this.popupGravity = popupGravity;
    this.realClientPackageName = realClientPackageName;
    this.realClientClassName = realClientClassName;
    // A null AuthMode falls back to AuthMode.DEFAULT.
    this.signInOptions = signInOptions == null ? AuthMode.DEFAULT : signInOptions;
    // For example, scopes {A} plus one map entry with {B, A} give allScopes {A, B}.
    Set<Scope> set = new HashSet<>(this.scopes);
    for (OptionsData account1 : (Collection<OptionsData>) this.optionsMap.values()) {
      set.addAll(account1.scopes);
    }
    this.allScopes = Collections.unmodifiableSet(set);
  }

  /** Creates a {@link ClientSettings} object */
  @KeepAnnotation
  @NonNull
  public static ClientSettings createDefault(@NonNull Context context) {
    return new ClientHelper.Builder(context).build();
  }

  /** Gets the {@link Account} specified when this object was created. */
  @Nullable
  @KeepAnnotation
  public Account getAccount() {
    return this.account;
  }

  /**
   * Gets the account name specified when this object was created.
   *
   * @deprecated Use {@link #getAccount()} instead.
   */
  @Deprecated
  @KeepAnnotation
  @Nullable
  public String getAccountName() {
    Account account = this.account;
    if (account != null) {
      return account.name;
    }
    return null;
  }

  /**
   * Gets the account specified when this object was created if it exists, otherwise returns the
   * account named {@code <<default account>>}.
   */
  @KeepAnnotation
  @NonNull
  public Account getAccountOrDefault() {
    Account account = this.account;
    if (account != null) {
      return account;
    }
    // A new Account is built on every call, so compare results with equals, not ==.
    return new Account("<<default account>>", "com.google");
  }

  /** Gets the top-level scopes together with the scopes of every entry in the options map. */
  @KeepAnnotation
  @NonNull
  public Set<Scope> getAllScopes() {
    return this.allScopes;
  }

  /** Gets the popup gravity setting specified when this object was created. */
  @KeepAnnotation
  public int getPopupGravity() {
    return this.popupGravity;
  }

  /** Gets the real client package name specified when this object was created. */
  @KeepAnnotation
  @NonNull
  public String getRealClientPackageName() {
    return this.realClientPackageName;
  }

  /** Gets the top-level scopes specified when this object was created. */
  @KeepAnnotation
  @NonNull
  public Set<Scope> getScopes() {
    return this.scopes;
  }

  /** Gets the View to be used to handle popups on behalf of a client. */
  @KeepAnnotation
  @Nullable
  public View getViewForPopups() {
    return this.view;
  }

  /**
   * Gets a set of {@link Scope} objects for a given API. The returned Set is the product of the
   * top-level Scopes and any Scopes from the given Api.
   */
  @KeepAnnotation
  @NonNull
  public Set<Scope> getScopesForApi(@NonNull Api<?> api) {
    OptionsData options = (OptionsData) optionsMap.get(api);
    if (options == null || options.scopes.isEmpty()) {
      // With no entry or no extra scopes, returns the read-only top-level set itself. Otherwise
      // returns a new mutable HashSet.
      return scopes;
    }
    Set<Scope> set = new HashSet<>(this.scopes);
    set.addAll(options.scopes);
    return set;
  }

  /** Gets the common sign-in options to use when building an API client. */
  @NonNull
  public final AuthMode getSignInOptions() {
    return this.signInOptions;
  }

  @Nullable
  public final Integer getSessionId() {
    return this.sessionId;
  }

  @Nullable
  public final String getRealClientClassName() {
    return this.realClientClassName;
  }

  /** Gets the options map. */
  @NonNull
  public final Map getOptionsMap() {
    return this.optionsMap;
  }

  /** Sets the SessionId for this ClientSettings. */
  public final void setSessionId(@NonNull Integer sessionId) {
    this.sessionId = sessionId;
  }
}
