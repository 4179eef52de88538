#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the database and its user
# named in src/main/resources/application.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
prop() { grep "^$1=" src/main/resources/application.properties | cut -d= -f2-; }
DB_USER=$(prop jdbc.username)
DB_PASSWORD=$(prop jdbc.password)
DB_NAME=$(prop jdbc.url | sed 's|.*/||; s|?.*||')

if ! command -v mariadbd >/dev/null 2>&1; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -qq
	apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	(mariadbd-safe >/dev/null 2>&1 &)
	for _ in $(seq 1 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
FLUSH PRIVILEGES;
SQL
