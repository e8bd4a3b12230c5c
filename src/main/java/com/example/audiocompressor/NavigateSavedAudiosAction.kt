/*
 * Navigates the given controller to the Saved_Audios route when invoked.
 */
package com.example.audiocompressor

import androidx.navigation.NavController

class NavigateSavedAudiosAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Saved_Audios")
    }
}
