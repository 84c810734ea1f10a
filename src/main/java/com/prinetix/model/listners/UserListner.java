/*
 * One callback per profile field, so each field can be shown on its own.
 */
package com.prinetix.model.listners;

/**
 * Receives the fields of the user profile.
 */
public interface UserListner {

    void getName(String name);

    void getEmail(String email);

    void getMob(String mob);
}
