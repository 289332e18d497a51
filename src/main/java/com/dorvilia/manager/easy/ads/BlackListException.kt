/*
 * An unchecked exception type that carries no message or cause.
 */
package com.dorvilia.manager.easy.ads

class BlackListException : RuntimeException()
