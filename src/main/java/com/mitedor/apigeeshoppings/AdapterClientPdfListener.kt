/*
 * Callback contract for a PDF download: success receives the saved file, error carries no details.
 */
package com.mitedor.apigeeshoppings

import java.io.File

interface AdapterClientPdfListener {
    fun success(file: File)
    fun error()
}
