package com.dorvilia.manager.easy.util

import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

// Loads an installed app's icon for its package name
class PackageNameFetcher(private val data: PackageName, private val options: Options) : Fetcher {
    override suspend fun fetch(): FetchResult = DrawableResult(
        drawable = options.context.packageManager.getApplicationIcon(data.value),
        isSampled = false,
        dataSource = DataSource.DISK
    )
}
