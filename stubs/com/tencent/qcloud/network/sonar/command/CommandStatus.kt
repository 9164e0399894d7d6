// Stand-in for Tencent QCloud sonar's command status (not served).
package com.tencent.qcloud.network.sonar.command

enum class CommandStatus { CMD_STATUS_SUCCESSFUL, CMD_STATUS_FAILED, CMD_STATUS_NETWORK_ERROR }
