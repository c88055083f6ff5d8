package club.miletor.android.utils

import kotlinx.serialization.Serializable

// One entry of BundleData.importBlockList; the callers read no member of it.
@Serializable
class ImportBlock
