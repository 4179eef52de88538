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
-- event masters (food types and diet options are above)
INSERT IGNORE INTO MEETING_TYPE_TBL (MEETING_TYPE_ID, MEETING_TYPE_NAME) VALUES
	(1, 'Annual General Meeting'),
	(2, 'Special General Meeting'),
	(3, 'Managing Committee Meeting'),
	(4, 'Executive Committee Meeting');
-- account heads for every society (SOCIETY_ID null); ACCOUNT_TYPE_ID as app.norranix.account.bo.AccountType
-- (1 capital, 2 duties and taxes, 3 P&L), ACCOUNT_DIMENTION_TYPE_ID as AccountDimentionType (1 P&L, 2 assets, 3 liability)
INSERT IGNORE INTO ACCOUNT_LEDGER_TYPE_HEAD_TBL (ACCOUNT_LEDGER_TYPE_HEAD_ID, LEDGER_HEAD_TITLE, ACCOUNT_TYPE_ID, ACCOUNT_DIMENTION_TYPE_ID,
	IS_DEBIT_NATURE, IS_CAPTURE_DATA_AUTOMATIC, IS_SYSTEM_DEFINED) VALUES
	(1, 'Bank Accounts', 1, 2, 1, 0, 1),
	(2, 'Cash in Hand', 1, 2, 1, 0, 1),
	(3, 'Members'' Dues (Sundry Debtors)', 1, 2, 1, 1, 1),
	(4, 'Maintenance and Service Charges', 3, 1, 0, 0, 1),
	(5, 'Other Income', 3, 1, 0, 0, 1),
	(6, 'Expenses', 3, 1, 1, 0, 1),
	(7, 'Duties and Taxes', 2, 3, 0, 0, 1),
	(8, 'Capital and Funds', 1, 3, 0, 0, 1);

INSERT IGNORE INTO ACCOUNT_LEDGER_SUB_TYPE_TBL (ACCOUNT_LEDGER_SUB_TYPE_ID, LEDGER_TYPE_TITLE, ACCOUNT_LEDGER_TYPE_HEAD_ID, IS_SYSTEM_DEFINED, LEDGER_STATUS) VALUES
	(1, 'Bank Account', 1, 1, 1),
	(2, 'Cash', 2, 1, 1),
	(3, 'Maintenance Charges', 4, 1, 1),
	(4, 'Interest on Arrears', 4, 1, 1),
	(5, 'Parking Charges', 4, 1, 1),
	(6, 'Non-Occupancy Charges', 4, 1, 1),
	(7, 'Interest on Bank Deposits', 5, 1, 1),
	(8, 'Electricity', 6, 1, 1),
	(9, 'Water Charges', 6, 1, 1),
	(10, 'Salaries and Wages', 6, 1, 1),
	(11, 'Repairs and Maintenance', 6, 1, 1),
	(12, 'Bank Charges', 6, 1, 1),
	(13, 'GST Payable', 7, 1, 1),
	(14, 'TDS Payable', 7, 1, 1),
	(15, 'Share Capital', 8, 1, 1),
	(16, 'Sinking Fund', 8, 1, 1),
	(17, 'Repairs Fund', 8, 1, 1);

INSERT IGNORE INTO ACCOUNT_LEDGER_HEAD_OTHER_FIELD_TBL (ACCOUNT_LEDGER_HEAD_OTHER_FIELD_ID, ACCOUNT_LEDGER_TYPE_HEAD_ID, FIELD_TITLE, IS_LOOKUP_FIELD) VALUES
	(1, 1, 'Account Number', 0),
	(2, 1, 'IFSC Code', 0),
	(3, 1, 'Account Type', 1);
INSERT IGNORE INTO ACCOUNT_LEDGER_OTHER_FIELD_OPTION_TBL (ACCOUNT_LEDGER_OTHER_FIELD_OPTION_ID, ACCOUNT_LEDGER_HEAD_OTHER_FIELD_ID, OPTION_TITLE) VALUES
	(1, 3, 'Savings'),
	(2, 3, 'Current');

INSERT IGNORE INTO TDS_NATURE_OF_PAYMENT_TBL (TDS_NATURE_OF_PAYMENT_ID, SECTION_CODE, NATURE_OF_PAYMENT_TITLE) VALUES
	(1, '194C', 'Payments to contractors'),
	(2, '194H', 'Commission or brokerage'),
	(3, '194I', 'Rent'),
	(4, '194J', 'Fees for professional or technical services');
INSERT IGNORE INTO TDS_DEDUCTEE_TYPE_TBL (TDS_DEDUCTEE_TYPE_ID, DEDUCTEE_TYPE_TITLE) VALUES
	(1, 'Individual or HUF'),
	(2, 'Company'),
	(3, 'Firm or others');
INSERT IGNORE INTO TDS_PAYMENT_TAX_RATE_DETAILS_TBL (TDS_PAYMENT_TAX_RATE_DETAILS_ID, TDS_NATURE_OF_PAYMENT_ID, TDS_DEDUCTEE_TYPE_ID, APPLICABLE_FROM_DATE, TAX_RATE) VALUES
	(1, 1, 1, '2020-04-01', 1), (2, 1, 2, '2020-04-01', 2), (3, 1, 3, '2020-04-01', 2),
	(4, 2, 1, '2020-04-01', 5), (5, 2, 2, '2020-04-01', 5), (6, 2, 3, '2020-04-01', 5),
	(7, 3, 1, '2020-04-01', 10), (8, 3, 2, '2020-04-01', 10), (9, 3, 3, '2020-04-01', 10),
	(10, 4, 1, '2020-04-01', 10), (11, 4, 2, '2020-04-01', 10), (12, 4, 3, '2020-04-01', 10);

-- income sub-ledger of the charges for returned cheques (collections)
INSERT IGNORE INTO ACCOUNT_LEDGER_SUB_TYPE_TBL (ACCOUNT_LEDGER_SUB_TYPE_ID, LEDGER_TYPE_TITLE, ACCOUNT_LEDGER_TYPE_HEAD_ID, IS_SYSTEM_DEFINED, LEDGER_STATUS) VALUES
	(18, 'Cheque Return Charges', 5, 1, 1);
