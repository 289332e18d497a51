/*
 * Unchecked exception with no message and no fields of its own.
 */
package com.file.scanner.sdk

class CancelScanException : RuntimeException()
