/*
 * Final class with no members: it declares no constants or methods.
 */
package com.ixlenex.android.services;

public final class ServiceConstants {

}
