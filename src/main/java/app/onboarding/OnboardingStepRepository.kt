package app.onboarding

/** Built for the onboarding view model, which keeps the step it shows in its own state. */
class OnboardingStepRepository
