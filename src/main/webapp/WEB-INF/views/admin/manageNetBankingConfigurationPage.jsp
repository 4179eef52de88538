<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Net banking</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Net banking</h2>
<p>Society: <c:out value="${societyBO.societyName}" /></p>
<form method="post" action="${ctx}/admin/saveNetBankingConfigurationPage.htm">
	<label>PayU bank ledger <select name="payULedgerBO">
		<c:forEach var="ledgerBO" items="${bankLedgerList}">
		<option value="${ledgerBO.accountLedgerSubTypeId}" ${ledgerBO.accountLedgerSubTypeId == societyBO.payULedgerBO.accountLedgerSubTypeId ? 'selected' : ''}><c:out value="${ledgerBO.ledgerTypeTitle}" /></option>
		</c:forEach></select></label>
	<label>Merchant key <input type="text" name="payUMerchantKey" value="<c:out value='${societyBO.payUMerchantKey}' />" /></label>
	<label>Merchant salt <input type="text" name="payUMerchantSalt" value="<c:out value='${societyBO.payUMerchantSalt}' />" /></label>
	<button type="submit">Save</button>
</form>
</body>
</html>
