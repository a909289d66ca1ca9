package logintracker

/**
 * One per LoginViewModel (never shared). Nothing in the app reads from it yet.
 */
class LoginTracker
