<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<table border="1">
	<tr><th>Sub-ledger</th><th>Opening</th><th>Debit</th><th>Credit</th><th>Closing</th><th></th></tr>
	<c:forEach var="subLedgerBO" items="${accountLedgerSubTypeBOList}">
	<c:set var="subLedgerId" value="${subLedgerBO.accountLedgerSubTypeId}" />
	<c:set var="openingClosingBO" value="${ledgerOpeningClosingAmountBOMap[subLedgerId]}" />
	<tr><td><c:out value="${subLedgerBO.ledgerTypeTitle}" />${subLedgerBO.ledgerStatus == 2 ? ' (closed)' : ''}</td>
		<%@ include file="_openingClosingCells.jsp" %>
		<td><c:if test="${subLedgerBO.ledgerStatus != 2 and sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}">
			<a href="#" onclick="loadSubLedgerForm('editSubledgerDetailsPage.htm?accountLedgerSubTypeId=${subLedgerId}'); return false;">Edit</a>
			<c:if test="${not subLedgerBO.isSystemDefined}">
			<a href="#" onclick="return subLedgerAction('closeSocietySubLedgerDetails.htm', ${subLedgerId});">Close</a>
			<a href="#" onclick="return confirm('Delete?') &amp;&amp; subLedgerAction('deleteSocietySubLedgerDetails.htm', ${subLedgerId});">Delete</a></c:if></c:if></td></tr>
	</c:forEach>
</table>
