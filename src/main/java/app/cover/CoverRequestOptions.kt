package app.cover

/**
 * 文件功能说明：
 * 封面加载参数，作为封面缓存键的一部分（kind 区分封面样式）
 */
data class CoverRequestOptions(val kind: Int)
