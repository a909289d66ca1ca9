package zg

/** How an entry of the profile menu is drawn: an item, or the app's themed separator. */
enum class ProfileMenuType {
    ProfileMenuStyle, ProfileMenuTheme
}
