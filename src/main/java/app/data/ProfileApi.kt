package app.data

/**
 * The platform's profile service as ProfileRepository reaches it. No screen asks it for anything
 * yet, so it declares no calls.
 */
interface ProfileApi
