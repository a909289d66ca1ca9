package app.data

/**
 * The platform's API of the guest invitations (Retrofit, on the app's Retrofit for
 * R.string.BASE_URL); the invitations use cases add the calls they make.
 */
interface InvitationsApi
