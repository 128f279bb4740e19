package com.beltevel.engineusera.Model;

/**
 * updateUserStatus's answer: an error flag and a message, as in a registration's answer.
 */
public class Result extends RegistrationResult {
}
