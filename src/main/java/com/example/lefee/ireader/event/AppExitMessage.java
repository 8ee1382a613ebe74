package com.example.lefee.ireader.event;

/**
 * Posted when the user refuses the agreement for good: the app ends.
 */
public class AppExitMessage {
}
