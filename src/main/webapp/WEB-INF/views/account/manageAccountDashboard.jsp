<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Accounts</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Accounts</h2>
<ul>
	<li><a href="${ctx}/account/manageLedgerPage.htm">Ledgers</a></li>
	<li>Vouchers: <a href="${ctx}/account/manageReceiptEntryPage.htm">Receipts</a>
		| <a href="${ctx}/account/managePaymentEntryPage.htm">Payments</a>
		| <a href="${ctx}/account/manageContraEntryPage.htm">Contra</a>
		| <a href="${ctx}/account/manageJournalEntryPage.htm">Journal</a>
		| <a href="${ctx}/account/manageCreditNotesEntryPage.htm">Credit notes</a>
		| <a href="${ctx}/account/manageDebitNotesEntryPage.htm">Debit notes</a></li>
	<li><a href="${ctx}/account/viewBalanceSheetPage.htm">Balance sheet</a></li>
	<li><a href="${ctx}/account/manageAccountSettingPage.htm">Settings</a></li>
</ul>
<%@ include file="/WEB-INF/views/reports/_reportGrids.jsp" %>
</body>
</html>
