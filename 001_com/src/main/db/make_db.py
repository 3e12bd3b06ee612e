#!/usr/bin/env python3
"""Builds the app's SQLite database from cheapoair.sql and writes it as the two asset parts that
Database.copyDataBase joins (001_com/src/main/assets/belnenia1.sql + belnenia2.sql).
Run from this folder: python3 make_db.py"""
import os
import sqlite3
import tempfile

here = os.path.dirname(os.path.abspath(__file__))
assets = os.path.join(here, '..', 'assets')
with open(os.path.join(here, 'cheapoair.sql'), encoding='utf-8') as f:
    script = f.read()
fd, path = tempfile.mkstemp(suffix='.db')
os.close(fd)
os.remove(path)
db = sqlite3.connect(path)
db.executescript(script)
db.execute('PRAGMA user_version = 1')
db.commit()
db.execute('VACUUM')
db.close()
with open(path, 'rb') as f:
    data = f.read()
os.remove(path)
half = len(data) // 2
os.makedirs(assets, exist_ok=True)
with open(os.path.join(assets, 'belnenia1.sql'), 'wb') as f:
    f.write(data[:half])
with open(os.path.join(assets, 'belnenia2.sql'), 'wb') as f:
    f.write(data[half:])
print('%d bytes' % len(data))
