package com.priritia.makewords.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope and hands any uncaught exception to [onError].
 */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}) {
    viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e) }) {
        block()
    }
}
