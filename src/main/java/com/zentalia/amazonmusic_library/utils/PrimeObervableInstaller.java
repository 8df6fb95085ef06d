package com.zentalia.amazonmusic_library.utils;

import java.util.Observable;

/**
 * Tells the Prime Music pages of the account state the speaker reports ("PRIMEMUSIC_LOGOUT", or
 * "PRIMEMUSIC" with the user info).
 */
public class PrimeObervableInstaller extends Observable {

    private static class PrimeCreator {
        public static PrimeObervableInstaller installer = new PrimeObervableInstaller();
    }

    private PrimeObervableInstaller() {
    }

    public static PrimeObervableInstaller me() {
        return PrimeCreator.installer;
    }

    public void notifyPrimeStatus(final String status) {
        setChanged();
        notifyObservers(status);
    }
}
