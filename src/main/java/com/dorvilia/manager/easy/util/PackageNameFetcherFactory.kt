package com.dorvilia.manager.easy.util

import coil.ImageLoader
import coil.fetch.Fetcher
import coil.request.Options

/**
 * Lets Coil load images from PackageName data, passing the request options on.
 */
class PackageNameFetcherFactory : Fetcher.Factory<PackageName> {
    override fun create(data: PackageName, options: Options, imageLoader: ImageLoader): Fetcher =
        PackageNameFetcher(data, options)
}
