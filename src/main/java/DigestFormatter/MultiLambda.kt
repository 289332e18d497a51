package DigestFormatter

typealias MultiLambda = app.serial.MultiLambda
