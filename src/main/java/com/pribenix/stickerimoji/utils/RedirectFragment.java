/*
 * Implementers receive a single String argument; the interface defines no other contract.
 */
package com.pribenix.stickerimoji.utils;

/**
 * Lets a fragment hand control back to its activity once the profile is saved.
 */
public interface RedirectFragment {
    void updatePofile(String from);
}
