-- Master data the jobs read; runs on every start after Hibernate has updated the schema, and inserts nothing twice.

-- user and common master data (ids match app.norranix.user.bo.UserRoleType)
INSERT IGNORE INTO USER_ROLE_TBL (USER_ROLE_ID, USER_ROLE_NAME) VALUES
	(1, 'Society Admin'),
	(2, 'Chairman'),
	(3, 'Secretary'),
	(4, 'Treasurer'),
	(5, 'Panel Member'),
	(6, 'All Members'),
	(7, 'Owner'),
	(8, 'Tenant'),
	(9, 'Family Member');

INSERT IGNORE INTO PROPERTY_STAFF_CATEGORY_TBL (PROPERTY_STAFF_CATEGORY_ID, PROPERTY_STAFF_CATEGORY_NAME) VALUES
	(1, 'Maid'),
	(2, 'Cook'),
	(3, 'Driver'),
	(4, 'Security Guard'),
	(5, 'Gardener'),
	(6, 'Other');

INSERT IGNORE INTO COUNTRY_TBL (COUNTRY_ID, COUNTRY_NAME) VALUES
	(1, 'India');

INSERT IGNORE INTO STATE_TBL (STATE_ID, STATE_NAME, COUNTRY_ID) VALUES
	(1, 'Maharashtra', 1),
	(2, 'Karnataka', 1),
	(3, 'Gujarat', 1),
	(4, 'Delhi', 1),
	(5, 'Tamil Nadu', 1);

INSERT IGNORE INTO CITY_TBL (CITY_ID, CITY_NAME, STATE_ID) VALUES
	(1, 'Mumbai', 1),
	(2, 'Pune', 1),
	(3, 'Nagpur', 1),
	(4, 'Bengaluru', 2),
	(5, 'Mysuru', 2),
	(6, 'Ahmedabad', 3),
	(7, 'Surat', 3),
	(8, 'New Delhi', 4),
	(9, 'Chennai', 5);

INSERT IGNORE INTO PAYMENT_MODE_TBL (PAYMENT_MODE_ID, PAYMENT_MODE_NAME) VALUES
	(1, 'Cash'),
	(2, 'Cheque'),
	(3, 'Demand Draft'),
	(4, 'Net Banking'),
	(5, 'Bank Transfer');

-- vehicle types (policies related to vehicles); ids 1-100 are left for the bill policies
INSERT IGNORE INTO POLICY_MASTER_TBL (POLICY_MASTER_ID, POLICY_NAME, IS_RELEATED_TO_VEHICAL) VALUES
	(101, 'Two Wheeler', 1),
	(102, 'Four Wheeler', 1),
	(103, 'Bicycle', 1);

INSERT IGNORE INTO FOOD_TYPE_TBL (FOOD_TYPE_ID, FOOD_TYPE_NAME) VALUES
	(1, 'Breakfast'),
	(2, 'Lunch'),
	(3, 'Snacks'),
	(4, 'Dinner');

INSERT IGNORE INTO FOOD_DIET_OPTION_TBL (FOOD_DIET_OPTION_ID, FOOD_DIET_OPTION_NAME) VALUES
	(1, 'Vegetarian'),
	(2, 'Non-Vegetarian'),
	(3, 'Jain');

-- society masters
INSERT IGNORE INTO PROPERTY_TYPE_TBL (PROPERTY_TYPE_ID, PROPERTY_TYPE_NAME) VALUES (1, 'Flat');
INSERT IGNORE INTO PROPERTY_TYPE_TBL (PROPERTY_TYPE_ID, PROPERTY_TYPE_NAME) VALUES (2, 'Shop');
INSERT IGNORE INTO PROPERTY_TYPE_TBL (PROPERTY_TYPE_ID, PROPERTY_TYPE_NAME) VALUES (3, 'Office');
INSERT IGNORE INTO PROPERTY_TYPE_TBL (PROPERTY_TYPE_ID, PROPERTY_TYPE_NAME) VALUES (4, 'Row House');
INSERT IGNORE INTO PROPERTY_STRUCTURE_TYPE_TBL (PROPERTY_STRUCTURE_TYPE_ID, PROPERTY_STRUCTURE_TYPE_NAME) VALUES (1, '1 RK');
INSERT IGNORE INTO PROPERTY_STRUCTURE_TYPE_TBL (PROPERTY_STRUCTURE_TYPE_ID, PROPERTY_STRUCTURE_TYPE_NAME) VALUES (2, '1 BHK');
INSERT IGNORE INTO PROPERTY_STRUCTURE_TYPE_TBL (PROPERTY_STRUCTURE_TYPE_ID, PROPERTY_STRUCTURE_TYPE_NAME) VALUES (3, '2 BHK');
INSERT IGNORE INTO PROPERTY_STRUCTURE_TYPE_TBL (PROPERTY_STRUCTURE_TYPE_ID, PROPERTY_STRUCTURE_TYPE_NAME) VALUES (4, '3 BHK');
INSERT IGNORE INTO PROPERTY_STRUCTURE_TYPE_TBL (PROPERTY_STRUCTURE_TYPE_ID, PROPERTY_STRUCTURE_TYPE_NAME) VALUES (5, '4 BHK');
INSERT IGNORE INTO PROPERTY_AREA_UOM_TBL (PROPERTY_AREA_UOM_ID, PROPERTY_AREA_UOM_NAME) VALUES (1, 'Sq. Ft.');
INSERT IGNORE INTO PROPERTY_AREA_UOM_TBL (PROPERTY_AREA_UOM_ID, PROPERTY_AREA_UOM_NAME) VALUES (2, 'Sq. M.');
INSERT IGNORE INTO PROPERTY_OWNERSHIP_TYPE_TBL (PROPERTY_OWNERSHIP_TYPE_ID, PROPERTY_OWNERSHIP_TYPE_NAME) VALUES (1, 'Owned');
INSERT IGNORE INTO PROPERTY_OWNERSHIP_TYPE_TBL (PROPERTY_OWNERSHIP_TYPE_ID, PROPERTY_OWNERSHIP_TYPE_NAME) VALUES (2, 'Rented');
INSERT IGNORE INTO PROPERTY_OWNERSHIP_TYPE_TBL (PROPERTY_OWNERSHIP_TYPE_ID, PROPERTY_OWNERSHIP_TYPE_NAME) VALUES (3, 'Leased');

-- advertisement pages and market categories
INSERT IGNORE INTO ADVERTISE_PAGE_CODE_TBL (PAGE_CODE_ID, PAGE_NAME) VALUES
	(1, 'Dashboard'),
	(2, 'Login');

INSERT IGNORE INTO ADVERTISE_CATEGORY_TBL (CATEGORY_ID, CATEGORY_NAME) VALUES
	(1, 'Plumber'),
	(2, 'Electrician'),
	(3, 'Carpenter'),
	(4, 'Painter'),
	(5, 'Pest control'),
	(6, 'Grocery');
-- bill policies (ids match app.norranix.bill.bo.BillPolicyType); each is set per bill type (1 regular, 2 supplementary)
INSERT IGNORE INTO POLICY_MASTER_TBL (POLICY_MASTER_ID, POLICY_NAME, IS_RELEATED_TO_VEHICAL) VALUES
	(1, 'Bill generation mode (1 manual, 2 automatic)', 0),
	(2, 'Bill generation day of the month', 0),
	(3, 'Billing cycle in months (1, 2, 3, 4, 6 or 12)', 0),
	(4, 'Days to pay a bill', 0),
	(5, 'Yearly interest on arrears (%)', 0),
	(6, 'Bill number prefix (FY_DATE for the fiscal year)', 0),
	(7, 'Bill number suffix (FY_DATE for the fiscal year)', 0);
