CREATE TABLE package_group (
    id INTEGER PRIMARY KEY,
    package_id INTEGER NOT NULL,
    group_name TEXT NOT NULL,
    is_main INTEGER NOT NULL DEFAULT 0,
    quantity_required INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE package_goods (
    id INTEGER PRIMARY KEY,
    group_id INTEGER NOT NULL,
    goods_name TEXT NOT NULL,
    sale_price_in_package REAL NOT NULL DEFAULT 0
);
CREATE TABLE bill (
    id INTEGER PRIMARY KEY,
    bill_no TEXT NOT NULL,
    sale_time TEXT NOT NULL,
    amount REAL NOT NULL
);
CREATE TABLE payment (
    payment_code TEXT PRIMARY KEY,
    payment_name TEXT NOT NULL
);
